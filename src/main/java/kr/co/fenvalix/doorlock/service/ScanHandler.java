/*
 * An empty interface. BaseScanner stores its handler as this type.
 */
package kr.co.fenvalix.doorlock.service;

interface ScanHandler {

}
