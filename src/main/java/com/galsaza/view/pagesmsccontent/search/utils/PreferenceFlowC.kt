package com.galsaza.view.pagesmsccontent.search.utils

/**
 * Typed as a flow of datastore preferences; no members are declared here.
 */
class PreferenceFlowC : kotlinx.coroutines.flow.d_2<androidx.datastore.preferences.core.a>
