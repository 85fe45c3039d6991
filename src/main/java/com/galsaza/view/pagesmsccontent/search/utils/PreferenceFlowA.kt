/*
 * Declares an abstract Kotlin Flow of DataStore Preferences that adds no members.
 */
package com.galsaza.view.pagesmsccontent.search.utils

abstract class PreferenceFlowA : kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>
