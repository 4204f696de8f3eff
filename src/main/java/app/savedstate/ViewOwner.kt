package app.savedstate

import android.view.View

/**
 * Stores [owner] in this view's tag as its tree owner.
 */
fun View.setViewTreeOwner(owner: DialogFactory) {
    // Any value already stored under this tag id is replaced.
    setTag(R.id.view_tree_owner, owner)
}
