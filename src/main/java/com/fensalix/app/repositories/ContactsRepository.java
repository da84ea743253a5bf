package com.fensalix.app.repositories;

/**
 * Holds no members or behaviour.
 */
public class ContactsRepository {
}
