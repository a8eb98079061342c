/*
 * Named Gson TypeToken subclass whose generic superclass records List<ExprBean>, so getType()
 * gives ExprListResponseHandler the full element type when it parses a JSON array.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;

import java.util.List;

class ExprListInnerTypeToken extends TypeToken<List<ExprBean>> {
    ExprListInnerTypeToken(ExprListResponseHandler exprlistresponsehandler) {
        handler = exprlistresponsehandler;
    }

    final ExprListResponseHandler handler;
}
