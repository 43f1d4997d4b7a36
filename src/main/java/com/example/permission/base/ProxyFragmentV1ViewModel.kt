package com.example.permission.base

/**
 * State of ProxyFragmentV1.
 */
class ProxyFragmentV1ViewModel : ProxyFragmentViewModel()
