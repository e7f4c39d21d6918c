/*
 * Reads take the first snapshot of the preference flow and look up one key, and writes go through
 * a transactional edit. The object helpers are built on these two calls and pass Gson JSON through
 * a string key.
 */
package com.cyrafen.retrofm.data.local

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.cyrafen.retrofm.utils.toObject
import com.google.gson.Gson
import kotlinx.coroutines.flow.first

/**
 * The app's stored values: plain preferences by key, objects as their JSON text. Koin holds the
 * one instance of the app.
 */
class DataStore(context: Context) {

    /**
     * The backing file is "retrofm" in the app's datastore directory, and the library allows only
     * one active DataStore per file in a process.
     */
    private val preferences = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("retrofm")
    }

    /**
     * Suspends until the first snapshot is loaded, and gives null when the key was never saved.
     */
    suspend fun <T> getResult(key: Preferences.Key<T>): T? = preferences.data.first()[key]

    suspend fun <T> saveResult(key: Preferences.Key<T>, value: T) {
        preferences.edit { it[key] = value }
    }

    /**
     * Inline and reified so that the type T reaches toObject; reads the JSON text stored under
     * name.
     */
    suspend inline fun <reified T> getObject(name: String): T? =
        getResult(stringPreferencesKey(name)).toObject<T>()

    /**
     * A new Gson serialises any value on each call, and a null value is stored as the text null.
     */
    suspend fun saveObject(key: Preferences.Key<String>, value: Any?) {
        saveResult(key, Gson().toJson(value))
    }
}
