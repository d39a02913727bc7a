/*
 * Parsing failure that carries only a message, passed up to HGException.
 */
package de.calbezo.urlaubsguru.exceptions

class ParserException(message: String) : HGException(message) {

}
