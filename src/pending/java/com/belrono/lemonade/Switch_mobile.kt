package com.belrono.lemonade

/**
 * Passes this state to defaultSwitchProps to get its size props.
 */
internal fun SwitchState.getSwitchProps(): SwitchSizeProps = defaultSwitchProps(this)
