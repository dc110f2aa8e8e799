package org.nordaren.easyads.base

/**
 * Answer of the provider's open-or-install-app dialog: true when the user went on.
 */
interface ShowOpenOrInstallAppDialogCallback {
    fun onClick(confirmed: Boolean)
}
