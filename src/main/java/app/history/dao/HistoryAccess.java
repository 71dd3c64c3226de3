package app.history.dao;

import java.util.List;

/**
 * HistoryDao implements it.
 */
public interface HistoryAccess {
    List<HistoryEntry> getAll();
}
