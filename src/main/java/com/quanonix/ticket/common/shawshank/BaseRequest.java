/*
 * Empty base type that lets request models be passed as IMcopDataObject.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;

public abstract class BaseRequest implements IMcopDataObject {
}
