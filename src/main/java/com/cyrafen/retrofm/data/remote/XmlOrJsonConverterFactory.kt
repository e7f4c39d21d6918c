/*
 * Retrofit converter factory that decodes a response body as XML when the method carries the Xml
 * annotation and as JSON with Gson otherwise. Retrofit passes each method's annotations to
 * responseBodyConverter, which picks a stock factory, and that factory builds the real converter
 * for the declared type.
 */
package com.cyrafen.retrofm.data.remote

import android.util.Log
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class XmlOrJsonConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        Log.d("TAG_APP", "responseBodyConverter -------------")
        for (i in annotations.indices) {
            Log.d("TAG_APP", "responseBodyConverter ${annotations[i].annotationClass.qualifiedName} ${Xml::class.qualifiedName}")
        }
        // Matching is by qualified class name, so a method marked Json, or with no annotation at
        // all, falls through to Gson.
        return if (annotations.find { annotation -> annotation.annotationClass.qualifiedName == Xml::class.qualifiedName } != null) {
            Log.d("TAG_APP", "responseBodyConverter Xml")
            SimpleXmlConverterFactory.create().responseBodyConverter(type, annotations, retrofit)
        } else {
            Log.d("TAG_APP", "responseBodyConverter Json")
            GsonConverterFactory.create(GsonBuilder().create()).responseBodyConverter(type, annotations, retrofit)
        }
    }
}
