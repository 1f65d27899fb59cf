package com._1c.dmf.v8.cli;

/**
 * Ошибка приложения с сообщением для пользователя
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is passed unchanged; MigrationTest compares it word for word.
	 */
	public ApplicationException(String message) {
		super(message);
	}
}
