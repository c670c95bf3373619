/*
 * Forwards the user model from userState to onUserSelected when selectUser is composed; as a
 * composable, it can run again on recomposition, repeating the callback.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

class UserSelectLambda(
    private val onUserSelected: (FullUserModel) -> Unit,
    private val userState: State<FullUserModel>
) {

    @Composable
    fun selectUser(backStackEntry: NavBackStackEntry) {
        onUserSelected(userState.getUserModel())
    }
}
