/*
 * Bundles a region with an auth token as input for participation.
 */
package de.calbezo.urlaubsguru.raffle.net

import de.calbezo.urlaubsguru.model.Region

class ParticipateRequest(val region: Region, val authToken: String)
