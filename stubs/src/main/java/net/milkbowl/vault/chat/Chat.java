/*
 * Stand-in for Vault's Chat service (no registry serves Vault here): MAInstance only holds it.
 */
package net.milkbowl.vault.chat;

public interface Chat{
}
