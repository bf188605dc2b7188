/*
 * Card DTO whose brand and type enums decode through EnumWithFallbackSerializer. The serializer is
 * attached by class delegation, given each enum's class, its full value list and OTHER.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Card used for a payment. An unknown brand or type decodes to OTHER.
 */
@Serializable
internal data class CardDto(
    val last4: String,
    @SerialName("issuing_country") val issuingCountry: String? = null,
    val brand: CardBrandDto,
    val type: CardTypeDto? = null,
)

@Serializable(with = CardBrandDtoSerializer::class)
internal enum class CardBrandDto {
    VISA,
    MAESTRO,
    MASTERCARD,
    UNION_PAY,
    JCB,
    DINERS,
    AMEX,
    OTHER,
}

/**
 * type itself defaults to null in CardDto, so an absent field gives null while an unrecognised
 * value gives OTHER.
 */
@Serializable(with = CardTypeDtoSerializer::class)
internal enum class CardTypeDto {
    DEBIT,
    CREDIT,
    PREPAID,
    CHARGE,
    PRIVATE,
    DEFERRED_DEBIT,
    OTHER,
}

/**
 * values() passes every constant, so a newly added constant decodes without any change to the
 * serializer.
 */
internal object CardBrandDtoSerializer : KSerializer<CardBrandDto> by EnumWithFallbackSerializer(
    CardBrandDto::class,
    CardBrandDto.values(),
    CardBrandDto.OTHER,
)

internal object CardTypeDtoSerializer : KSerializer<CardTypeDto> by EnumWithFallbackSerializer(
    CardTypeDto::class,
    CardTypeDto.values(),
    CardTypeDto.OTHER,
)
