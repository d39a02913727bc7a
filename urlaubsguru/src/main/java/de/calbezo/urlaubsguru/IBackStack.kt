/*
 * Contract with one onBack call that answers with a Boolean.
 */
package de.calbezo.urlaubsguru

interface IBackStack {
  fun onBack(): Boolean
}
