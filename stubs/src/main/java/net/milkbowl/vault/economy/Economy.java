/*
 * Stand-in for Vault's Economy service (no registry serves Vault here): MAInstance only holds it.
 */
package net.milkbowl.vault.economy;

public interface Economy{
}
