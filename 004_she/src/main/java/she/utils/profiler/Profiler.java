package she.utils.profiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import she.utils.FileUtils;

/**
 * Profiler measuring times and entries.
 * <p/>
 * A time measure starts with {@link #markStartTime(String)}
 * and ends with {@link #markEndTime(String)}.
 * <p/>
 * To reset the timings, used {@link #reset(String)} or
 * {@link #resetAll()}.
 */
public enum Profiler {
    /** Singleton instance. */
    INSTANCE;
    
    /** Map that contains the names and start times. */
    private Map<String, Long> startTimes;
    
    /** Results of the generated profile data in nanoseconds. */
    private Map<String, Long> results;
    
    /** Map that contains the names and the number of entries. */
    private Map<String, Long> entries;
    
    
    /**
     * Creates this profiler, inits all maps using
     * {@link #resetAll()}.
     */
    private Profiler() {
    	// Background loaders mark times while the game thread prints them, so the maps are
    	// concurrent ones.
    	resetAll();
    }
    
    /**
     * Reset the whole profiler.
     */
    public void resetAll() {
    	// This drops every name, unlike reset(String), which keeps the name listed with zeros.
    	startTimes = new ConcurrentHashMap<String, Long>();
        results    = new ConcurrentHashMap<String, Long>();
        entries    = new ConcurrentHashMap<String, Long>();
    }
    
    /**
     * Reset the timer with the given 'name'.
     * 
     * @param name Name of the timer.
     */
    public void reset(String name) {
        startTimes.put(name, new Long(0L));
        results.put(name,    new Long(0L));
        entries.put(name,    new Long(0L));
    }
    
    /**
     * Marks the start time of a measured section.
     * Remember to call {@link #markEndTime(String)} later.
     * 
     * @param name Name of the timer.
     */
    public synchronized void markStartTime(String name) {
        // A second start under the same name before its end overwrites the earlier start time. The
        // entry count rises on start, so a start without an end still counts.
        startTimes.put(name, new Long(System.nanoTime()));
        // increase numEntries
        Long eStored = entries.get(name);
        long eNew = 0;
        if (eStored != null) {
            eNew = eStored.longValue();
        }
        eNew++;
        entries.put(name, eNew);
    }
    
    /**
     * Marks the end time of a measured section.<br>
     * Can only be used after using {@link #markStartTime(String)}.
     * 
     * @param name Name of the timer.
     */
    public synchronized void markEndTime(String name) {
        long now = System.nanoTime();
        // This requires a prior markStartTime for this name; otherwise unboxing the missing start
        // time throws NullPointerException.
        long time = startTimes.get(name);
        
        long prev = 0;
        Long result = results.get(name);
        if (result != null) {
            prev = result;
        }
        // Durations add up, so sections of 2,000,000 ns and 3,000,000 ns leave 5,000,000 ns.
        results.put(name, new Long(now - time + prev));
    }
    
    /** Prints all times to the console. */
    public void printTimes() {
        // Percentages are shares of the sum of all timers, so A at 30 ms and B at 10 ms print 75%
        // and 25%. Nested timers count twice in that sum.
        float total = 0;
        for (String name : results.keySet()) {
            total += (results.get(name) / 1e6f); 
        }
        for (String name : results.keySet()) {
            float time = results.get(name) / 1e6f;
            long entryCount = entries.get(name);
            // This is the average per entry: 30 ms over 3 entries prints 10 ms avg.
            float timePerCall = time / entryCount;
            float percentage  = time / total;
            System.out.println(name + ": " + time + " ms (" 
                    + (percentage * 100) + "%), " + entryCount 
                    + " entries, " + timePerCall + " ms avg.");
        }
    }
    
    /**
     * Same as {@link #printTimes()}, only that the results are
     * returned as a String instead of printing them.
     * 
     * @return The profile data, one timer per line.
     */
    public String exportResults() {
    	StringBuilder sb = new StringBuilder();
    	
    	float total = 0;
        for (String name : results.keySet()) {
            total += (results.get(name) / 1e6f); 
        }
        for (String name : results.keySet()) {
            float time = results.get(name) / 1e6f;
            long entryCount = entries.get(name);
            float timePerCall = time / entryCount;
            float percentage  = time / total;
            sb.append(name + ": " + time + " ms(" 
              + (percentage * 100) + "%), " + entryCount 
              + " entries, " + timePerCall + " ms avg.");
            sb.append(FileUtils.getLineSeparator());
        }
        return sb.toString();
    }

    /**
     * @param name The name of the timer, which must match {@link #markStartTime(String)} and {@link #markEndTime(String)}.
     * @return The time measured by the timer with the given name. Returned in nanoseconds.
     */
    public long getTime(String name) {
        // Unknown names throw NullPointerException on unboxing.
        return results.get(name);
    }
    
    /**
     * @param name The name of the timer, which must match {@link #markStartTime(String)} and {@link #markEndTime(String)}.
     * @return The number of entries measured by the timer with the given name.
     */
    public long getEntryCount(String name) {
        return entries.get(name);
    }
}
