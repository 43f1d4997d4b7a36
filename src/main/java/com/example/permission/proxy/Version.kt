/*
 * A marker annotation for fields and parameters, kept only in source.
 */
package com.example.permission.proxy

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class Version
