package de.calbezo.urlaubsguru.net.exception

/** Kein Content auf dem Server, deshalb 204 Exception */
class Network204Exception(throwable: Throwable? = null) :
    NetworkException(204, "", "Server returns 204", throwable)
