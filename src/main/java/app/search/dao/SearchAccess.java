/*
 * Empty interface that SearchDao implements; it declares no methods.
 */
package app.search.dao;

public interface SearchAccess {}
