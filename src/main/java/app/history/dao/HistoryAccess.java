package app.history.dao;

/**
 * Declares no methods; HistoryDao implements it.
 */
public interface HistoryAccess {}
