/*
 * Mutable, serializable holder for one tag id string.
 */
package de.calbezo.urlaubsguru.model

import java.io.Serializable

class TagId(var tagId: String): Serializable
