/*
 * Wraps a single region as the input for a raffle lookup.
 */
package de.calbezo.urlaubsguru.raffle.net

import de.calbezo.urlaubsguru.model.Region

class RaffleRequest(val region: Region)
