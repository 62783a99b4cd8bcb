package ua.eldeno.client.data.responses

/**
 * Plain status answer: only the Id and Message of HeadResponse.
 */
class EndpointStatusResponse : HeadResponse()
