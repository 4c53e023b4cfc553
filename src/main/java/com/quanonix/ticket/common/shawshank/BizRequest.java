/*
 * Builds a ShawshankRequest whose listener is a CallbackListener, so callers receive the unwrapped
 * value of type V instead of the whole response wrapper.
 */
package com.quanonix.ticket.common.shawshank;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.movie.shawshank.ShawshankRequest;

/**
 * 逻辑处理请求模型<br/>
 *
 * @param <T> BaseResponseEx<V>
 * @param <V> 特定的返回MO类型
 */
public class BizRequest<T extends BaseResponseEx<V>, V> extends ShawshankRequest<T> {

    public BizRequest(IMcopDataObject dataObject, Class<T> clazz, boolean useCache, int flag, ResultCallback<V> callback) {
        super(dataObject, clazz, useCache, flag, new CallbackListener<T, V>(callback));
    }
}
