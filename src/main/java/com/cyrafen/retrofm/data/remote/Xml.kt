/*
 * A marker annotation for functions, kept at runtime so that reflection can see it.
 */
package com.cyrafen.retrofm.data.remote

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Xml
