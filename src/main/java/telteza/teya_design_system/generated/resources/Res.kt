/*
 * Provides the root object whose nested objects anchor the generated resource properties. It also
 * provides readBytes and getUri, which prefix a relative path with this module's resource folder
 * before delegating.
 */
package telteza.teya_design_system.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  /**
   * For example, readBytes("files/a.json") reads
   * "composeResources/telteza.teya_design_system.generated.resources/files/a.json". The path is
   * appended as given, with no separator added or removed.
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/telteza.teya_design_system.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
    getResourceUri("composeResources/telteza.teya_design_system.generated.resources/" + path)

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
