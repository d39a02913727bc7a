package de.calbezo.urlaubsguru.raffle

import java.util.Date

/**
 * Simple meta information about an specific raffle
 *
 * @param isActive Is the user allowed to participate
 */
class Raffle(val isActive: Boolean, val endDate: Date)
