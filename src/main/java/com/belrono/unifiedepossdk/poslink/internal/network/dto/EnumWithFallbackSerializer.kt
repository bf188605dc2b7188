/*
 * Serializes any enum as its plain name string, and when decoding it logs any unrecognised name
 * and returns a fixed fallback constant instead of failing. The caller supplies the class (used
 * only in the log message), the list of values to search and the fallback.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import com.belrono.unifiedepossdk.poslink.internal.setup.logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

internal class EnumWithFallbackSerializer<T : Enum<T>>(
    private val enumClass: KClass<T>,
    private val enumValues: Array<T>,
    private val fallbackValue: T,
) : KSerializer<T> {

  /**
   * The descriptor is a string primitive, so the value travels as bare text.
   */
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor(serialName = "EnumWithFallback", kind = PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: T) {
    encoder.encodeString(value.name)
  }

  override fun deserialize(decoder: Decoder): T {
    val enumString = decoder.decodeString()
    // Matching is exact and case-sensitive, so "emv_pin" would not match EMV_PIN and would fall
    // back.
    val matchingEnum = enumValues.firstOrNull { it.name == enumString }
    return matchingEnum
        ?: run {
          logger.i(
              "Got unknown enum value: $enumString, for class ${enumClass.simpleName}, falling back to: $fallbackValue.")
          fallbackValue
        }
  }
}
