/*
 * Declares two plain constants with no fields, so each carries only its name and ordinal.
 */
package o.famoso.nfe.enums;

public enum OperacaoComConsumidorFinal {
	normal, consumidorFinal
}
