// Stand-in for brigadier's CommandExceptionType (not the real one): marker of an error kind.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
