package support;

/** Gives access to the account a client signed in with. */
public interface IAccountAccessor {
}
