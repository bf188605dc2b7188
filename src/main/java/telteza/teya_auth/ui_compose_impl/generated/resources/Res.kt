/*
 * Exposes readBytes and getUri, which both prepend the same resource root to a relative path, and
 * empty nested objects that act as namespaces for extension properties such as
 * Res.drawable.ic_chat.
 */
package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object Res {
  /**
   * The path is relative to the root, for example "drawable/ic_chat.xml", and the call suspends
   * while the bytes are read.
   */
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/$path")

  fun getUri(path: String): String =
    getResourceUri("composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/$path")

  object array
  object drawable
  object font
  object plurals
  object string
}
