// Stand-in for Anko's Context and View helpers.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Extras must be Serializable here; Anko also takes Parcelables.
 */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }
