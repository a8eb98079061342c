/*
 * Holds the generic type ArrayList of JsonBean.MyJson so that Gson can build a typed list in
 * CollectStatusHandler.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.JsonBean;

import java.util.ArrayList;

class JsonListTypeToken extends TypeToken<ArrayList<JsonBean.MyJson>> {
}
