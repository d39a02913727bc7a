/*
 * Exception that carries the email address, possibly null, of an unverified account.
 */
package de.calbezo.urlaubsguru.net.exception

import de.calbezo.urlaubsguru.exceptions.HGException

class EmailNotVerifiedException(
    val emailAddress: String?
) : HGException()
