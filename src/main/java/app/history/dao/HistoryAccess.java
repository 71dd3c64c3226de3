/*
 * Read contract whose single method returns a list of HistoryEntry records.
 */
package app.history.dao;

import java.util.List;

public interface HistoryAccess {
    List<HistoryEntry> getAll();
}
