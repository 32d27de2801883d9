package velbeto.fandine.event

/**
 * 刷新 -我的钱包
 */
class ReloadWalletEvent
