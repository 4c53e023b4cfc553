/*
 * Gson TypeToken subclass that captures the generic type ArrayList of AdvertisementMo, so Gson can
 * parse a JSON array into that list despite erasure.
 */
package com.quanonix.ticket.app.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.AdvertisementMo;

import java.util.ArrayList;

  class WelcomeAdsTypeToken extends TypeToken<ArrayList<AdvertisementMo>> {
        final WelcomeActivity activity;
        WelcomeAdsTypeToken(WelcomeActivity activity) {
            super();
            this.activity = activity;
        }
    }
