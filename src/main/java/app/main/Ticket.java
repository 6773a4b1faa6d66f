package app.main;

/**
 * Holds what the accessor members of {@link GuardedAccess} (isTicketValid) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Ticket {
    public boolean valid;
}
