/*
 * Resolves packaged resources by prefixing each relative path with
 * composeResources/com.belrono.lemonade/. readBytes is a suspend function that returns the
 * resource's bytes, and getUri returns its URI. The nested font, drawable, string, plurals and
 * array objects are empty.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
internal object LemonadeRes {

  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.belrono.lemonade/$path")

  fun getUri(path: String): String = getResourceUri("composeResources/com.belrono.lemonade/$path")

  object font {
  }

  object drawable {
  }

  object string {
  }

  object plurals {
  }

  object array {
  }
}
