package common

/** Loads an account's claims (Account.claims). */
interface ClaimsFunction : (Any?) -> Any?
