package com.cyrafen.retrofm.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrafen.retrofm.utils.toObject
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

private val Context.preferences by preferencesDataStore(name = "retrofm")

/**
 * The app's stored values: plain preferences by key, objects as their JSON text.
 */
class DataStore(private val context: Context) {

    suspend fun <T> getResult(key: Preferences.Key<T>): T? = context.preferences.data.first()[key]

    suspend fun <T> saveResult(key: Preferences.Key<T>, value: T) {
        context.preferences.edit { it[key] = value }
    }

    suspend inline fun <reified T> getObject(name: String): T? =
        getResult(stringPreferencesKey(name)).toObject<T>()

    suspend fun saveObject(key: Preferences.Key<String>, value: Any?) {
        saveResult(key, Gson().toJson(value))
    }
}
