package com.belrono.lemonade

/**
 * Passes the state to defaultSwitchProps to get its size props.
 */
internal fun getSwitchProps(state: SwitchState): SwitchSizeProps = state.defaultSwitchProps()
