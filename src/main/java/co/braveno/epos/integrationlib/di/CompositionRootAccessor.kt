package co.braveno.epos.integrationlib.di

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Holds a deferred composition root per owner. The first owner registered shares
 * [_firstDeferredRoot], which is also handed out when no owner is given, so callers can obtain
 * a root before it is created and wait for it to be completed.
 */
internal fun CompositionRootAccessor.compositionRoot(owner: String?): Deferred<CompositionRoot> {
    val root = if (owner != null) {
        compositionRootForOwner(owner) ?: _firstDeferredRoot
    } else {
        _firstDeferredRoot
    }
    return root
}

internal fun prepareRootAccessor(root: CompositionRootImpl) {
    compositionRootForOwner(root.owner).complete(root)
}

private val _firstDeferredRoot: CompletableDeferred<CompositionRootImpl> = CompletableDeferred()
private val _compositionRoot: MutableMap<String, CompletableDeferred<CompositionRootImpl>> = mutableMapOf()

private fun compositionRootForOwner(owner: String): CompletableDeferred<CompositionRootImpl> {
    return synchronized(_compositionRoot) {
        _compositionRoot.getOrPut(owner) {
            // The map is still empty when the first owner is inserted, so that owner gets the
            // shared root. Callers without an owner then wait on the first registered owner's
            // root.
            if (_compositionRoot.isEmpty()) _firstDeferredRoot else CompletableDeferred()
        }
    }
}

/** Gives a class that Android creates, such as the response receiver, access to the composition roots. */
interface CompositionRootAccessor
