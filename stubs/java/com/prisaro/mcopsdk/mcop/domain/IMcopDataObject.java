package com.prisaro.mcopsdk.mcop.domain;

/**
 * Stand-in for the MCOP gateway SDK: marks a request object whose public fields
 * (API_NAME, VERSION, NEED_LOGIN and the parameters) make up a gateway call.
 */
public interface IMcopDataObject {
}
