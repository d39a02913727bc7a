/*
 * Carries the region the GraphQL client is queried for.
 */
package de.calbezo.urlaubsguru.settings.filter

import de.calbezo.urlaubsguru.model.Region

data class FilterRequest(val region: Region)
