package com.norvilio.reg.spid35app.style.uicomponent.compose

/**
 * Which compose sheet a screen hosts, by its fragment tag.
 */
class ComposeHostState(val tag: String)
