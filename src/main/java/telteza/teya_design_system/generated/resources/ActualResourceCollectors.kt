/*
 * Builds name-keyed lookup tables of this module's resources and exposes them as extension
 * properties on Res. Each table is a lazy value built once on first read. The drawable and font
 * tables are filled by the collector functions from the per-type files, while the string,
 * string-array and plural tables get no entries and stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package telteza.teya_design_system.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Every read returns the same map instance, because the getter only forwards to the lazy value
 * below. Keys are bare names such as "ic_back", not the "drawable:" ids.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesMap

internal val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesMap

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesMap

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesMap

internal val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesMap

/**
 * Building this map runs the drawable collector, which reads each drawable property and so creates
 * all of them at this point.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  _collectCommonMainDrawable0Resources(map)
  map
}

private val allStringResourcesMap: Map<String, StringResource> by lazy {
  val map = mutableMapOf<String, StringResource>()
  map
}

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
  val map = mutableMapOf<String, StringArrayResource>()
  map
}

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
  val map = mutableMapOf<String, PluralStringResource>()
  map
}

private val allFontResourcesMap: Map<String, FontResource> by lazy {
  val map = mutableMapOf<String, FontResource>()
  _collectCommonMainFont0Resources(map)
  map
}
