/*
 * Wraps the Foundation LazyRow and LazyColumn so callers pass a plain list plus a per-item
 * composable, and each index of recyclerItems is composed in order through mapToComposable. No
 * item keys are given, so items are identified by position.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    recyclerItems : List<Any>,
    mapToComposable: @Composable (Any) -> Unit
){
    LazyRow(modifier = modifier) {
        items(recyclerItems.size){
            mapToComposable(recyclerItems[it])
        }
    }
}

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    recyclerItems : List<Any>,
    mapToComposable: @Composable (Any) -> Unit
){
    LazyColumn(modifier = modifier) {
        items(recyclerItems.size){
            mapToComposable(recyclerItems[it])
        }
    }
}
